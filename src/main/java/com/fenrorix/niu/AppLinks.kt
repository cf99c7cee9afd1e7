/*
 * Holds the two full-text policy pages that the About and compliance screens open through
 * openPolicyPage.
 */
package com.fenrorix.niu

object AppLinks {
    const val PRIVACY_URL =
        "http://static-files.example/android-static/app-build/com.fenrorix.niu/com.fenrorix.niu-1.html?timeStamp=1777257294.9716964"
    const val AGREEMENT_URL =
        "https://agreement-host.example/api/an-user-agreement?bgColor=000000&fontColor=ffffff&app_id=com.fenrorix.niu&channel=1"
}
