package result

//失败 / 成功没数据
sealed class ActionResult {
    //失败
    class Error(val message: String) : ActionResult()
    //成功没数据
    class Empty : ActionResult()
}
