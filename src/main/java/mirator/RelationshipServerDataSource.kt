package mirator

/** The server side of the relation lines, as RelationshipRepositoryImpl holds it; nothing calls on it yet. */
class RelationshipServerDataSource
