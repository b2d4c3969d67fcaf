package datasource

/** The experience cards' data source that ExpCardRepoImpl is built on (it calls no members). */
interface VaultSource
