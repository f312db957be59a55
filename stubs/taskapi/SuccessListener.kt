// Stand-in for Play services' OnSuccessListener<TResult> (invented name taskapi.SuccessListener); plain interface.
package taskapi

interface SuccessListener<T> {
    fun onSuccess(result: T)
}
