// Stand-in for an androidx.compose.ui.platform type that one merged material3 lambda takes and drops (short name w1.N0_2; the library class could not be told from its one call site, which only passes it along).
package w1

interface N0_2
