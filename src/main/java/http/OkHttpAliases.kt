package http

/** The okhttp3 and Retrofit classes under the short package name some uploads import. */
typealias MediaType = okhttp3.MediaType
typealias RequestBody = okhttp3.RequestBody
typealias ResponseBody = okhttp3.ResponseBody
typealias HttpResponse<T> = retrofit2.Response<T>
