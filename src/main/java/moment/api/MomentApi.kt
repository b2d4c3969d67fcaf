/*
 * Declares the Retrofit endpoints for posts, their comments, likes, deletes and an
 * operate-position lookup. Detail and list reads for posts and top-level comments, and the
 * operate-position lookup, return an RxJava Observable of the full Response around a
 * ResponseWrapper, so callers see the HTTP status as well as the body. Sub-comment, like, unlike,
 * create and delete calls return a Retrofit Call instead, which must be enqueued or executed to
 * send anything. Every paged read sends both a last_id cursor and a page number.
 */
package moment.api

import com.obrovan.base.network.legacy.bean.ResponseWrapper
import com.obrovan.core.common.api.ApiResult
import com.jalralio.feature.live.room.bean.OperateResponse
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment
import retrofit2.Call as b_2
import retrofit2.Response as v_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import io.reactivex.Observable as i_2

interface MomentApi {

    /**
     * from defaults to an empty string, so callers that omit it still send an empty from parameter
     * rather than dropping it.
     */
    @f_2("moment/v1/detail")
    fun getPostDetail(
        @t_2("moment_id") id: String,
        @t_2("from") from: String = ""
    ): i_2<v_2<ResponseWrapper<Post>>>

    @f_2("moment/v1/playground_recom")
    fun getPlaygroundRecommend(
        @t_2("last_id") lastId: String?,
        @t_2("page") pageNum: String,
        @t_2("type") type: String?
    ): i_2<v_2<ResponseWrapper<List<Post>>>>

    @f_2("moment/v1/comment_list")
    fun getCommentList(
        @t_2("moment_id") id: String,
        @t_2("last_id") lastId: String?,
        @t_2("page") page: String
    ): i_2<v_2<ResponseWrapper<List<PostComment>>>>

    /**
     * Here page is an Int, while the other paged reads send page as a String.
     */
    @f_2("moment/v1/sub_comment_list")
    fun getSubCommentList(
        @t_2("moment_id") momentId: String,
        @t_2("parent_comment_id") commentId: String,
        @t_2("last_id") lastId: String?,
        @t_2("page") page: Int
    ): b_2<ResponseWrapper<List<PostComment>>>

    @f_2("activity/v1/operate_position")
    fun getOperatePosition(
        @t_2("category") position: String
    ): i_2<v_2<ResponseWrapper<OperateResponse>>>

    @f_2("moment/v1/like/comment")
    fun likeComment(
        @t_2("comment_id") commentId: String,
    ): b_2<ResponseWrapper<PostComment>>

    @f_2("moment/v1/unlike/comment")
    fun unlikeComment(
        @t_2("comment_id") commentId: String
    ): b_2<ResponseWrapper<PostComment>>

    /**
     * momentId is nullable here but not in unlikeMoment; a null id drops moment_id from the query.
     */
    @f_2("moment/v1/like")
    fun likeMoment(
        @t_2("moment_id") momentId: String?,
    ): b_2<ResponseWrapper<Post>>

    @f_2("moment/v1/unlike")
    fun unlikeMoment(
        @t_2("moment_id") momentId: String
    ): b_2<ResponseWrapper<Post>>

    /**
     * e_2 makes the c_2 fields go into a form-encoded request body instead of the URL.
     */
    @e_2
    @o_2("moment/v1/comment")
    fun createComment(
        @c_2("moment_id") momentId: String,
        @c_2("parent_id") parentId: String,
        @c_2("reply_id") replyId: String,
        @c_2("content") content: String,
    ): b_2<ResponseWrapper<PostComment>>

    @f_2("moment/v1/detail_list")
    fun getMemberPostList(
        @t_2("member_id") memberId: String?,
        @t_2("last_id") lastId: String?,
        @t_2("page") page: String
    ): i_2<v_2<ResponseWrapper<List<Post>>>>

    /**
     * Both delete calls parse the body directly as ApiResult rather than a ResponseWrapper.
     */
    @f_2("moment/v1/delete")
    fun deleteMoment(@t_2("moment_id") momentId: String?): b_2<ApiResult>

    @f_2("moment/v1/delete/comment")
    fun deleteComment(@t_2("comment_id") commentId: String): b_2<ApiResult>
}
