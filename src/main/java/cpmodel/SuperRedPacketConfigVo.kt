package cpmodel

/** The CP dialog's name for the CP panel's view model, which the relation module binds. */
typealias SuperRedPacketConfigVo = relationdetail.RelationDetailViewModel
