// Stand-in for CameraX's Observable.Observer (onNewData / onError): the real interface.
package camera

typealias DataObserver<T> = androidx.camera.core.impl.Observable.Observer<T>
