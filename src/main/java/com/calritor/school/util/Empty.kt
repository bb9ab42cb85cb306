/*
 * Declares a class Empty that has no members, state or behavior.
 */
package com.calritor.school.util

 class Empty{
}
