package com.briririo.logsystem.aws

import android.content.Context

import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions

import lib.log.AppLogger

/**
 * Builds the S3 transfer utility from temporary credentials. The system property
 * "briririo.s3Endpoint" points the client at another S3 endpoint (path-style buckets).
 */
object BriririoAWSUtil {

    fun getTransferUtility(context: Context, ak: String?, sk: String?, st: String?, rgn: String?): TransferUtility? {
        return try {
            val s3 = AmazonS3Client(getAWSCredentialsProvider(ak, sk, st), Region.getRegion(rgn))
            // With the property unset, the client keeps the region's own endpoint. Path-style
            // access is switched on only together with the override.
            System.getProperty("briririo.s3Endpoint")?.let {
                s3.setEndpoint(it)
                s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
            }
            // The transfer utility pauses and resumes uploads through this handler.
            TransferNetworkLossHandler.getInstance(context)
            TransferUtility.builder().context(context).s3Client(s3).build()
        } catch (e: Exception) {
            // Any failure while building the client is logged and becomes null, so callers must
            // handle a missing utility.
            AppLogger.exception(e)
            null
        }
    }
}
