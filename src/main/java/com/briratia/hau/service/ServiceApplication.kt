/*
 * Declares an open application class that adds nothing to BaseApplication.
 */
package com.briratia.hau.service

import unnamed.BaseApplication

open class ServiceApplication : BaseApplication() {

}
