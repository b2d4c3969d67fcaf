package app.register.repo

import registerdata.AvatarUploadResult
import registerdata.ImagesUploadResult
import registerdata.MultipartResponse

/**
 * 注册模块仓库接口
 * 
 * 定义注册相关的数据操作
 */
interface RegisterRepo {

    /**
     * 上传头像
     * @param filePath 文件路径
     * @param sex 性别
     * @return 上传结果
     */
    suspend fun uploadAvatar(filePath: String, sex: Int): AvatarUploadResult?

    /**
     * 保存性别选择
     * @param sex 性别
     */
    suspend fun saveSex(sex: Int)


    /**
     * 上传图片
     */
    suspend fun uploadImages(filePath: String, source: String, authId: String): ImagesUploadResult?

    /**
     * 提交 multipart 表单
     */
    suspend fun submitMultipartForm(
        parts: Map<String, List<String>>,
        fields: Map<String, String>
    ): MultipartResponse
}
