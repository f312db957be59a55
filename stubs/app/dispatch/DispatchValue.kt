// Stand-in for Firebase encoders' FieldDescriptor.Builder as FieldDescriptor.forText (builder(name)) makes it (invented name app.dispatch.DispatchValue; kind selects the merged role): a DispatchBuilder.
package app.dispatch

class DispatchValue(@JvmField val kind: Int, name: String) : DispatchBuilder(name)
