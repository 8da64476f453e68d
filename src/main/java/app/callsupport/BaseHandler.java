/*
 * Declares an empty abstract base type that has no members.
 */
package app.callsupport;

public abstract class BaseHandler {}
