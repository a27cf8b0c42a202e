/*
 * Lists the four visibility levels returned by b_2.getVisibility.
 */
package app.di2;

public enum j_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
