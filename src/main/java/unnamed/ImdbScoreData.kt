package unnamed

/** The IMDb chip's texts: the score, the scale it is out of and the votes (empty where not shown). */
data class ImdbScoreData(val score: String, val maxScore: String, val votes: String) : ChipDataModel()
