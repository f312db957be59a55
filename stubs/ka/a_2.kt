// Stand-in for dagger.hilt.internal.GeneratedComponent (short name ka.a_2): the marker of Hilt's generated components, handed on to the real one.
package ka

interface a_2 : dagger.hilt.internal.GeneratedComponent
