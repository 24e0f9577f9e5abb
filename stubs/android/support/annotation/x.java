/* Stand-in for the marker annotation android.support.annotation.x, which no package holds. */
package android.support.annotation;

public @interface x {
}
