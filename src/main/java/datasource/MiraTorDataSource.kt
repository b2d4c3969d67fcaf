package datasource

/** The local side of the relation lines, as mirator.MiraTorRepositoryImpl holds it; nothing calls on it yet. */
class MiraTorDataSource
