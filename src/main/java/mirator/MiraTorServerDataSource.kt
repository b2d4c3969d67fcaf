package mirator

/** The server side of the relation lines, as MiraTorRepositoryImpl holds it; nothing calls on it yet. */
class MiraTorServerDataSource
