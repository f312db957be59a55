// Stand-in for Compose runtime's composition stack-trace frame (short name V0.b_2; a runtime newer than this build's Compose 1.7.6 has it, this one does not): a frame of source information and a group key (a).
package V0

class b_2(@JvmField val sourceInformation: Any?, @JvmField val a: Int?)
