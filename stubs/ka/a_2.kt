// Stand-in for dagger.hilt.internal.GeneratedComponent (short name ka.a_2): the marker of Hilt's generated components (hilt-core, where the real one lives, is not on the class path).
package ka

interface a_2
