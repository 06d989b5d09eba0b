/*
 * Collects the parameters for one analytics event and hands them, with the event, to the shared
 * EventReportingManager. Setters return the same instance so calls chain. The map stays mutable
 * after logEvent, and the Mixpanel reporter adds default parameters to it.
 */
package com.bellevia.ng.tax247.reporting

import com.bellevia.ng.tax247.data.TouchIdData
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.utils.ApplicationUtility

/**
 * A builder pattern object for specifying parameters need to be recorded when reporting an event.
 */
class AppReportingParam {
    /**
     * Keyed by the enum, so adding the same name twice keeps only the later value.
     */
    private val parameters = mutableMapOf<AppReportingParamName, Any>()

    fun addParameter(paramName: AppReportingParamName, value: Any): AppReportingParam {
        parameters[paramName] = value
        return this
    }

    fun addContent(content: Tax247ContentBase?): AppReportingParam{
        content?.let {
            addParameter(AppReportingParamName.content_id,it.contentId)
            addParameter(AppReportingParamName.content_title,it.title ?: "")
            addParameter(AppReportingParamName.content_type,it.getItemContentType()?.label()  ?: "")
        }
        return this
    }

    /**
     * A non-null error yields a message extracted by ApplicationUtility, falling back to
     * defaultMessage or a fixed text. A null error uses defaultMessage alone, and if that is also
     * null no failureReason is stored.
     */
    fun error(error: WrappedError?,defaultMessage: String?): AppReportingParam{
        error?.let {
            error(null as Throwable?, ApplicationUtility.getMessagesFromError(it, defaultMessage ?: "An unknown error hhas occurred"))
        } ?: error(null as Throwable?, defaultMessage)
        return this
    }

    fun error(errorThrowable: Throwable?,defaultMessage: String?): AppReportingParam{
        val errorMessage = errorThrowable?.message ?: defaultMessage
        errorMessage?.let {
            addParameter(AppReportingParamName.failureReason,it)
        }
        return this
    }


    fun value(name: AppReportingParamName): Any?{
        return parameters[name]
    }

    fun logEvent(event: AppReportingEvent, touchId: TouchIdData? = null){
        EventReportingManager.getInstance().logEvent(event,this,touchId)
    }


    fun getEventParameter(): Map<AppReportingParamName, Any> = parameters
}
