/*
 * String keys for stored user preferences such as device, profile, authentication, subscription
 * and biometric data. They are kept as companion constants so every reader and writer uses the
 * same names.
 */
package com.bellevia.ng.tax247.utils

class PreferenceKeys {

  companion object {

    val user_Device_ID = "user_device_id"
    val user_Device_ID_Key = "user_device_id_key"

    val user_Profile_Email = "user_profile_email"
    val user_Authentication_Type = "user_authentication_method"

    val user_Profile_Name = "user_profile_name"
    val user_Requires_Password_Reset = "user_password_reset_required"

    val Has_Biometric_Enabled = "has_biometric_enabled"
    val user_ContentType_Access = "content_type_access"

    val user_Orgnaization_Name = "user_orgnaization_name"

    val user_Profile_ID = "user_profile_id"

    val cloud_Message_List = "cloud_message_list"
    val subscription_Data_Info = "user_subscription_info"

    val emails_For_Fingerprint = "email_list_for_fingerprint"

    /**
     * Theme values, unlike the other keys, use uppercase words and a space.
     */
    val lightTheme = "LIGHT THEME"
    val darkTheme = "DARK THEME"

  }
}
