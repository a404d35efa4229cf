/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.velterio.attendance;

public final class AttendanceApp_ComponentTreeDeps {
}
