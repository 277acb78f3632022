/*
 * Both outcome hooks do nothing by default; subclasses override the ones they need.
 */
package com.torteren.secondmoveliveproject.utils.upload

/** Told whether the upload client could be set up. */
open class BaseUploadCallback {
    open fun initSucess() {}
    open fun initFail() {}
}
