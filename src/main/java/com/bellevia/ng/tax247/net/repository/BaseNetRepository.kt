package com.bellevia.ng.tax247.net.repository

import com.bellevia.ng.tax247.net.response.NetError
import com.bellevia.ng.tax247.net.response.NetErrorResponse
import com.bellevia.ng.tax247.net.response.NetResponse
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.TranslatedNetError
import com.bellevia.ng.tax247.net.APIFactory
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/*********************************************************************************************************************
 * Base repository that provides helper functions for managing API calls
 *******************************************************************************************************************/
open class BaseNetRepository
{
	// Error bodies are parsed with this instance, so replacing it changes how NetErrorResponse is
	// read.
	var moshi: Moshi = APIFactory.getMoshi()
	private val myCompositeDisposable : CompositeDisposable  = CompositeDisposable()

	/*****************************************************************************************************************
	 * Make an API call and switch the results back to the main thread
	 ****************************************************************************************************************/
	fun <T> makeAPICall(call: () -> Observable<Response<T>>, callback: (result: Tax247Result<T>) -> Unit) : Disposable
	{
		// Callbacks default to the main thread so they can touch UI directly.
		return makeAPICall(call, AndroidSchedulers.mainThread(), callback)
	}

	/*****************************************************************************************************************
	 * Make an API call. Use identified thread to switch the result to.
	 ****************************************************************************************************************/
	fun <T> makeAPICall(call: () -> Observable<Response<T>>, observeOn: Scheduler, callback: (result: Tax247Result<T>) -> Unit) : Disposable
	{
		// The network call runs on the io scheduler, and only the callback moves to observeOn.
		val disposable = call()
			.subscribeOn(Schedulers.io())
			.observeOn(observeOn)
			.subscribe({
							   callback(processApiResult(it))
					   }, {
						// Transport failures such as timeouts or no connection arrive here. They
						// carry only the throwable, with no errors list and no headers.
						callback(Tax247Result.Error(TranslatedNetError(null, null, it)))
					})

		//Ensure that the disposable is always added to the composite disposable, so that running calls can be
		//cleaned up through cleanUp()
		myCompositeDisposable.add(disposable)

		// The caller can cancel this one call. It stays tracked by the composite either way.
		return disposable
	}

	/*****************************************************************************************************************
	 * Process API result provided by callback from Retrofit
	 ****************************************************************************************************************/
	fun <T> processApiResult(response: Response<T>) : Tax247Result<T>
	{
		//Check the headers to see if there are additional bits of information we might need to handle
		val headers =  response.headers()

		//If response was successful, i.e. returned a 2xx response code, then we can simply return a success
		if (response.isSuccessful) {
			// A 2xx body can be null, for example on 204, so Success may hold null data.
			return Tax247Result.Success(response.body() as T, headers)
		} else { //Otherwise, we have an error to deal with
			//Start by grabbing the body as a nullable raw-string
			val errorBody = response.errorBody()?.string()
			if (errorBody != null) {
				try {
					//If we could convert this into a error response item, then let's return our well-formatted error
					moshi.adapter(NetErrorResponse::class.java).fromJson(errorBody)?.let {
						return Tax247Result.Error(TranslatedNetError(it.errors, headers, null))
					}
				} catch (ex: Exception) {
					//If the error occurred during processing of the result.
					return Tax247Result.Error(TranslatedNetError(listOf(NetError(ex.message)), headers, ex))
				}
			}
		}

		//If none of the above actions were able to get us a response, we might could just return a generic error
		return Tax247Result.Error(TranslatedNetError(headers = headers, errors = listOf(NetError("An unknown error occurred"))))
	}

	/*****************************************************************************************************************
	 * Convert a result whose generic value is a NetResponse<T> to a Tax247Result whose value is of T. Does some
	 * testing to ensure that pass through is appropriate
	 ****************************************************************************************************************/
	fun <T> convertResult(result: Tax247Result<NetResponse<T>>, mustBeSuccessful: Boolean = true, errorMessage: String? = null) : Tax247Result<T>
	{
		if(result is Tax247Result.Success)
		{
			// Success is passed through only when both the HTTP call and the NetResponse report
			// success, unless mustBeSuccessful is false. Otherwise the body's own errors and headers are kept.
			if (result.data != null && (!mustBeSuccessful || result.data.isSuccessful))
				return Tax247Result.Success(result.data.result as T, result.headers, result.netResponse)
			else
				return Tax247Result.Error(TranslatedNetError(result.data?.errors, result.headers, null), result.netResponse)
		}
		else if(result is Tax247Result.Error)
			// Only the wrapped error is carried over. The last branch covers any other
			// Tax247Result subtype.
			return Tax247Result.Error(result.wrappedError)
		else
			return Tax247Result.Error(TranslatedNetError(errors = listOf(NetError(errorMessage)), headers = null))
	}

	/*****************************************************************************************************************
	 * Clean up any operations that are still running
	 ****************************************************************************************************************/
	fun cleanUp()
	{
		// After dispose, RxJava disposes anything later added at once, so calls made after cleanUp
		// are cancelled immediately.
		myCompositeDisposable.dispose()
	}


}
