/*
 * Runs composable content with one or several composition local values layered over the enclosing
 * scope map. Both functions follow the same order. First they read or build the new map and decide
 * whether it invalidates readers. Next they push the previous w_2 value onto invalidStack, publish
 * the map in K and through v0, and call content. Afterwards they restore w_2 and clear K. Finally
 * each stores a restart object carrying its own three arguments on the scope returned by Y(), when
 * there is one.
 */
package unnamed

import androidx.compose.runtime.Composer

// Provides a single composition local value to the content.
fun CompositionLocalProvider(
    value: ProvidedValue<*>,
    content: Function2Result<in Composer, in Int, Unit>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.r(-149765515)
    var scope = composerImpl.R()
    composerImpl.x0(201, androidx.compose.runtime.c.b)
    val remembered = composerImpl.g()
    // Composer.Empty marks a slot where nothing has been remembered yet, so the first composition
    // has no previous holder.
    val previous: CompositionValueHolder? = if (remembered == Composer.Empty) {
        null
    } else {
        remembered as CompositionValueHolder
    }
    val local = value.compositionLocal
    val state = local.c(value, previous)
    // Compared by equality: a state equal to the previous holder counts as unchanged and is not
    // passed to H.
    val unchanged = state == previous
    if (!unchanged) {
        composerImpl.H(state)
    }
    val invalid: Boolean
    if (composerImpl.R) {
        // A value that cannot override enters the scope only when the scope does not already hold
        // this local.
        if (value.canOverride || !scope.containsKey(local)) {
            scope = scope.B(local, state)
        }
        composerImpl.J = true
        invalid = false
    } else {
        val reader = composerImpl.G
        val current = reader.b(reader.b, reader.g) as LocalValueMap
        if (composerImpl.skipping && unchanged || !value.canOverride && scope.containsKey(local)) {
            // This test reduces to !w_2, so the map read back as current is reused only while w_2
            // is false.
            if (unchanged && !composerImpl.w_2 || !composerImpl.w_2) {
                scope = current
            }
        } else {
            scope = scope.B(local, state)
        }
        // Compared by identity, so invalid is set whenever scope is not the very map read back as
        // current, or when y_2 is set.
        invalid = composerImpl.y_2 || current !== scope
    }
    if (invalid && !composerImpl.R) {
        composerImpl.n0(scope)
    }
    val wasInvalid = if (composerImpl.w_2) 1 else 0
    val invalidStack = composerImpl.x
    // The outer w_2 is pushed as 1 or 0 and popped after content, so a nested provider restores
    // the enclosing value.
    invalidStack.push(wasInvalid)
    composerImpl.w_2 = invalid
    composerImpl.K = scope
    composerImpl.v0(202, 0, androidx.compose.runtime.c.c, scope)
    // Shifts changed right by three and keeps bits 1 to 3. For example, changed 22 gives 22 shr 3
    // = 2, and 2 and 14 = 2.
    content.invoke(composerImpl, (changed shr 3) and 0xe)
    composerImpl.W(false)
    composerImpl.W(false)
    composerImpl.w_2 = invalidStack.pop() != 0
    composerImpl.K = null
    val restartScope = composerImpl.Y()
    if (restartScope != null) {
        restartScope.d = ProvideValueRestart(value, content, changed)
    }
}

// Provides several composition local values to the content.
fun CompositionLocalProviderArray(
    values: Array<out ProvidedValue<*>>,
    content: Function2Result<in Composer, in Int, Unit>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.r(415205898)
    val scope = composerImpl.R()
    composerImpl.x0(201, androidx.compose.runtime.c.b)
    val providerMaps = androidx.compose.runtime.c.d_3
    val providers: LocalValueMap
    val invalid: Boolean
    if (composerImpl.R) {
        val currentProviders = CompositionLocalMaps.merge(values, scope, PersistentLocalMap.EMPTY)
        val builder = scope.builder()
        builder.putAll(currentProviders)
        providers = builder.build()
        composerImpl.x0(204, providerMaps)
        composerImpl.h0()
        // providers is stored before currentProviders; the else branch reads them back at
        // positions 0 and 1 in that order.
        composerImpl.E0(providers)
        composerImpl.h0()
        composerImpl.E0(currentProviders)
        composerImpl.W(false)
        composerImpl.J = true
        invalid = false
    } else {
        val reader = composerImpl.G
        val oldScope = reader.h(reader.g, 0) as LocalValueMap
        val valuesReader = composerImpl.G
        val oldValues = valuesReader.h(valuesReader.g, 1) as LocalValueMap
        val currentProviders = CompositionLocalMaps.merge(values, scope, oldValues)
        // When the merged values equal those stored last time, the old scope map is reused and l_2
        // advances by G.s().
        if (composerImpl.skipping && !composerImpl.y_2 && oldValues == currentProviders) {
            val nodeCount = composerImpl.l_2
            composerImpl.l_2 = composerImpl.G.s() + nodeCount
            providers = oldScope
            invalid = false
        } else {
            val builder = scope.builder()
            builder.putAll(currentProviders)
            providers = builder.build()
            composerImpl.x0(204, providerMaps)
            composerImpl.h0()
            composerImpl.E0(providers)
            composerImpl.h0()
            composerImpl.E0(currentProviders)
            composerImpl.W(false)
            // Unlike the single-value function, this compares by equals, so an equal rebuilt map
            // does not set invalid.
            invalid = composerImpl.y_2 || providers != oldScope
        }
    }
    if (invalid && !composerImpl.R) {
        composerImpl.n0(providers)
    }
    val wasInvalid = if (composerImpl.w_2) 1 else 0
    val invalidStack = composerImpl.x
    invalidStack.push(wasInvalid)
    composerImpl.w_2 = invalid
    composerImpl.K = providers
    composerImpl.v0(202, 0, androidx.compose.runtime.c.c, providers)
    content.invoke(composerImpl, (changed shr 3) and 0xe)
    composerImpl.W(false)
    composerImpl.W(false)
    composerImpl.w_2 = invalidStack.pop() != 0
    composerImpl.K = null
    val restartScope = composerImpl.Y()
    if (restartScope != null) {
        restartScope.d = ProvideValuesRestart(values, content, changed)
    }
}

fun staticLocal(defaultFactory: () -> Any?): ProvidableLocal<Any?> =
    ProvidableLocal(defaultFactory, LocalPolicies.DEFAULT)
