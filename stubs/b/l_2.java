// Stand-in for androidx.activity.EdgeToEdge's default scrims (short name b.l_2): a = DefaultLightScrim, b = DefaultDarkScrim, read from the real EdgeToEdge (Java: the values are Kotlin-internal).
package b;

public final class l_2 {
    private l_2() {
    }

    /** EdgeToEdge.DefaultLightScrim. */
    public static final int a = androidx.activity.EdgeToEdge.getDefaultLightScrim();

    /** EdgeToEdge.DefaultDarkScrim. */
    public static final int b = androidx.activity.EdgeToEdge.getDefaultDarkScrim();
}
