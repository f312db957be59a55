/*
 * Chooses one of two bodies by kind, each taking an input, a K0.s_2 object and an integer flag
 * word. Kind 0 casts first and second to TimeoutDialog and sets section when they are equal. It
 * then remembers an ActionHandler, alpha and scale holders and their AlphaEffect and ScaleEffect
 * runners. From these it builds a modifier from the two animated values plus a semantics block,
 * emits a node and invokes content inside it. Any other kind returns a modifier that draws a
 * highlight through DrawHighlightLambda only when three checks pass, and otherwise returns
 * W0.o_2.a. Each remembered object is rebuilt only when its inputs report a change or K returns
 * the K0.n_2.a sentinel.
 */
package app.nfc.ui

import actions.ActionHandler
import drawing.DrawHighlightLambda

/**
 * first, second and third are cast differently in each body; tag is a String label in kind 0 and
 * an L1.r_2 in the other body.
 */
class ComposableFunction3(val first: Any?, val second: Any?, val third: Any?, val tag: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(input: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val content = input as (Any?, Any?) -> Any?
                val currentComposer = composer as K0.s_2
                var flags = (changed as Number).toInt()
                // When both bits in mask 6 are clear, one of them is filled in from h(content):
                // for example changed 0 becomes 4 if h returns true and 2 if it returns false.
                if ((flags and 6) == 0) {
                    flags = flags or (if (currentComposer.h(content)) 4 else 2)
                }
                // N gets the low bit and whether flags masked with 0x13 differs from 18 (flags 18
                // passes false); when N returns false the else branch calls Q instead of running
                // the body.
                if (currentComposer.N(flags and 1, (flags and 0x13) != 18)) {
                    val state = second as TimeoutDialog
                    val newState = first as TimeoutDialog
                    // section is true when first equals second; it picks the starting alpha and
                    // scale and is an input to every effect and to the semantics block below.
                    val section = newState == state
                    val lookup = SpatialSpecs.motionSpec(J0.w_2.FastEffects, currentComposer)
                    val newStateChanged = currentComposer.f(newState)
                    val factory = third as WristbandEvent
                    val changedKeys = newStateChanged or currentComposer.h(factory)
                    var rememberedValue = currentComposer.K()
                    val empty = K0.n_2.a
                    // The ActionHandler is rebuilt when f(newState) or h(factory) reports true, or
                    // on the sentinel, and the new value is handed to f0 so that the next read
                    // through K returns it.
                    if (changedKeys || rememberedValue === empty) {
                        rememberedValue = ActionHandler(newState, 7, factory)
                        currentComposer.f0(rememberedValue)
                    }
                    // key1 feeds into the AlphaEffect inputs, so a rebuilt handler also rebuilds
                    // that effect.
                    val key1 = rememberedValue as () -> Any?

                    // Alpha and scale animations keyed on whether this entry is the current one.
                    var alphaHolder = currentComposer.K()
                    // Created only on the sentinel, so a later change of section does not recreate
                    // the holder; its start is 1.0 when section is false and 0.0 when true.
                    if (alphaHolder === empty) {
                        alphaHolder = b0.d_2.a(if (!section) 1.0f else 0.0f)
                        currentComposer.f0(alphaHolder)
                    }
                    val remember = alphaHolder as b0.c_2
                    val changed1 = currentComposer.h(remember) or currentComposer.g(section) or currentComposer.h(lookup) or currentComposer.f(key1)
                    var rememberedValue3 = currentComposer.K()
                    // AlphaEffect is rebuilt whenever the holder, section, the FastEffects spec or
                    // key1 reports a change, so the runner always holds the current inputs.
                    if (changed1 || rememberedValue3 === empty) {
                        val effect = AlphaEffect(remember, section, lookup, key1, null)
                        currentComposer.f0(effect)
                        rememberedValue3 = effect
                    }
                    // The effect goes to K0.b_2.e with section as the extra argument, the same
                    // call shape used for the scale effect.
                    K0.b_2.e(rememberedValue3 as (Any?, Any?) -> Any?, currentComposer, section)
                    val alphaState = remember.c

                    val lookup2 = SpatialSpecs.motionSpec(J0.w_2.FastSpatial, currentComposer)
                    var scaleHolder = currentComposer.K()
                    if (scaleHolder === empty) {
                        // Scale starts at 0.8 when section is true and 1.0 otherwise; for the same
                        // section value, alpha starts at 0.0.
                        scaleHolder = b0.d_2.a(if (section) 0.8f else 1.0f)
                        currentComposer.f0(scaleHolder)
                    }
                    val remember2 = scaleHolder as b0.c_2
                    // Unlike alpha, the scale effect does not take key1 among its inputs.
                    val changed2 = currentComposer.h(remember2) or currentComposer.g(section) or currentComposer.h(lookup2)
                    var rememberedValue5 = currentComposer.K()
                    if (changed2 || rememberedValue5 === empty) {
                        rememberedValue5 = ScaleEffect(remember2, section, lookup2, null)
                        currentComposer.f0(rememberedValue5)
                    }
                    K0.b_2.e(rememberedValue5 as (Any?, Any?) -> Any?, currentComposer, section)
                    val scaleState = remember2.c

                    // The scale value is passed for both of the first two float arguments and the
                    // alpha value for the third; all are read from .b.value each time this body
                    // runs.
                    val modifier = androidx.compose.ui.graphics.a_2.b(W0.o_2.a,
                            (scaleState.b.value as Number).toFloat(), (scaleState.b.value as Number).toFloat(),
                            (alphaState.b.value as Number).toFloat(), 0.0f, null, 131064)
                    val changed3 = currentComposer.g(section) or currentComposer.f(newState)
                    val label = tag as String
                    val changed4 = changed3 or currentComposer.f(label)
                    var semanticsBlock = currentComposer.K()
                    // The semantics block is ComposeActionFunction kind 0, which adds a live
                    // region when section is true, attaches a Callback1 around newState and sets
                    // label as the test tag.
                    if (changed4 || semanticsBlock === empty) {
                        semanticsBlock = ComposeActionFunction(section, label, newState, 0)
                        currentComposer.f0(semanticsBlock)
                    }
                    val semanticsModifier = D1.m_2.a(modifier, false, semanticsBlock as (Any?) -> Any?)

                    // Emits the layout node that hosts the content.
                    val measurePolicy = i0.o_2.d(W0.c_2.a, false)
                    // The hash of currentComposer.T is passed to V0.a_2.t only when S is true or
                    // the value read by K differs from it.
                    val hashCode = currentComposer.T.hashCode()
                    val localMap = currentComposer.l()
                    val materialized = W0.a_2.c(currentComposer, semanticsModifier)
                    val nodeFactory = v1.j_2.b
                    currentComposer.Y()
                    // S selects between k(nodeFactory) and i0() after Y() has been called.
                    if (currentComposer.S) {
                        currentComposer.k(nodeFactory)
                    } else {
                        currentComposer.i0()
                    }
                    K0.b_2.v(v1.j_2.f, currentComposer, measurePolicy)
                    K0.b_2.v(v1.j_2.e, currentComposer, localMap)
                    val setHash = v1.j_2.g
                    if (currentComposer.S || currentComposer.K() != hashCode) {
                        V0.a_2.t(hashCode, currentComposer, hashCode, setHash)
                    }
                    K0.b_2.v(v1.j_2.d, currentComposer, materialized)
                    // content receives the composer and flags masked with 0xe, which keeps bits 1
                    // to 3; for example flags 0x17 becomes 6.
                    content.invoke(currentComposer, flags and 0xe)
                    currentComposer.p(true)
                } else {
                    currentComposer.Q()
                }
                return Unit
            }
            else -> {
                // The kind-1 body decorates input with a highlight draw, or returns W0.o_2.a.
                val updated = input as W0.r_2
                val currentComposer = composer as K0.s_2
                (changed as Number).toInt()
                // Every path below makes its own V call followed by p(false), and one more
                // p(false) follows after the branches.
                currentComposer.V(-84507373)
                val target = currentComposer.j(w1.q0_2.w) as Boolean
                val targetChanged = currentComposer.g(target)
                var localHolder = currentComposer.K()
                val empty = K0.n_2.a
                // holder is rebuilt from target whenever g(target) reports a change or K returns
                // the sentinel.
                if (targetChanged || localHolder === empty) {
                    localHolder = y0.l_2(target)
                    currentComposer.f0(localHolder)
                }
                val holder = localHolder as y0.l_2
                val colorBrush = first as d1.Q_2
                // specified is 0 when colorBrush.a equals 16L and 1 otherwise; only 1 lets the
                // highlight path run.
                val specified = if (colorBrush.a == 16L) 0 else 1
                val result: W0.r_2
                // Three gates must all pass: the Boolean in c.value of the object read through
                // j(w1.q0_2.t), selection.b(), and G1.M_2.c(range) together with specified. Any
                // failure returns W0.o_2.a rather than updated.
                if (((currentComposer.j(w1.q0_2.t) as w1.U0_2) as w1.D0).c.value as Boolean) {
                    val selection = second as p0.M_2
                    if (selection.b()) {
                        val fieldValue = third as L1.y_2
                        val range = fieldValue.b
                        if (G1.M_2.c(range) && specified != 0) {
                            currentComposer.V(-707487962)
                            val boxedRange = G1.M_2(range)
                            val holderChanged = currentComposer.h(holder)
                            var rememberedEffect = currentComposer.K()
                            if (holderChanged || rememberedEffect === empty) {
                                // p0.X_2 wraps holder and is passed to K0.b_2.f together with
                                // fieldValue.a and the boxed range.
                                rememberedEffect = p0.X_2(holder, null)
                                currentComposer.f0(rememberedEffect)
                            }
                            val effect = rememberedEffect as (Any?, Any?) -> Any?
                            K0.b_2.f(fieldValue.a, boxedRange, effect, currentComposer)
                            val drawChanged = currentComposer.h(holder) or currentComposer.h(tag as L1.r_2) or currentComposer.f(fieldValue) or currentComposer.h(selection) or currentComposer.f(colorBrush)
                            var rememberedDraw = currentComposer.K()
                            // DrawHighlightLambda with kind 4 is rebuilt when holder, tag,
                            // fieldValue, selection or colorBrush reports a change.
                            if (drawChanged || rememberedDraw === empty) {
                                val draw = DrawHighlightLambda(holder, tag as L1.r_2, fieldValue, selection, colorBrush, 4)
                                currentComposer.f0(draw)
                                rememberedDraw = draw
                            }
                            // Only this path returns a modifier derived from updated.
                            result = androidx.compose.ui.draw.a_2.c(updated, rememberedDraw as (Any?) -> Any?)
                            currentComposer.p(false)
                        } else {
                            currentComposer.V(-705473241)
                            currentComposer.p(false)
                            result = W0.o_2.a
                        }
                    } else {
                        currentComposer.V(-705473241)
                        currentComposer.p(false)
                        result = W0.o_2.a
                    }
                } else {
                    currentComposer.V(-705473241)
                    currentComposer.p(false)
                    result = W0.o_2.a
                }
                currentComposer.p(false)
                return result
            }
        }
    }
}
