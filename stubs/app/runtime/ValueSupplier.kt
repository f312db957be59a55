// Stand-in for Play services measurement's flag-value supplier lambda type (invented name app.runtime.ValueSupplier): yields the current value of one flag; plain interface.
package app.runtime

interface ValueSupplier {
    fun invoke(): Any
}
