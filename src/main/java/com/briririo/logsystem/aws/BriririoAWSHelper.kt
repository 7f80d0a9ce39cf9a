/*
 * Wraps three caller-supplied strings as fixed AWS session credentials behind a credentials
 * provider, so an AWS client can take them directly.
 */
package com.briririo.logsystem.aws

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.AWSSessionCredentials

fun getAWSCredentialsProvider(
    ak: String? = null,
    sk: String? = null,
    st: String? = null
): AWSCredentialsProvider {
    return object : AWSCredentialsProvider {
        /**
         * Built once per provider; each getCredentials call returns this same object, and a null
         * argument is handed back as null.
         */
        private val mAWSSessionCredentials = object : AWSSessionCredentials {
            override fun getSessionToken(): String? {
                return st
            }

            override fun getAWSAccessKeyId(): String? {
                return ak
            }

            override fun getAWSSecretKey(): String? {
                return sk
            }

        }

        override fun getCredentials(): AWSCredentials {
            return mAWSSessionCredentials
        }

        override fun refresh() {
        }

    }
}
