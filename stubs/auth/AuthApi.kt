// Stand-in for a Play services Api handle of the sign-in/identity client (invented name auth.AuthApi); plain interface, Play services cannot run here.
package auth

/** The API a remote call belongs to; the call itself only carries it along. */
interface AuthApi
