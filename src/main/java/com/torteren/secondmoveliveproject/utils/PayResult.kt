/*
 * Copies three keys out of Alipay's result map, each null when absent, and toString puts them on
 * one line.
 */
package com.torteren.secondmoveliveproject.utils

/** Alipay's answer to payV2: resultStatus "9000" means paid. */
class PayResult(raw: Map<String, String>) {
    val resultStatus = raw["resultStatus"]
    val result = raw["result"]
    val memo = raw["memo"]

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
