/*
 * Declares an empty class with no members or behavior.
 */
package com.calritor.school.data.banner

class BannerResponseExternalSyntheticBackport0
