// Stand-in for androidx.compose.runtime.DisposableEffectResult (short name K0.H_2): the real interface, extended so Java classes can implement it under the short name (dispose()).
package K0

import androidx.compose.runtime.DisposableEffectResult

interface H_2 : DisposableEffectResult
