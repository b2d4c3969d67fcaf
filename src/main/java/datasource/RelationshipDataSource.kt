package datasource

/** The local side of the relation lines, as mirator.RelationshipRepositoryImpl holds it; nothing calls on it yet. */
class RelationshipDataSource
