// Stand-in for an unidentified library provider type that app.runtime.CompositeHelper (a class of merged library lambdas) implements (invented name app.feature.FeatureProvider); no caller reaches a member of it, so it declares none; plain interface.
package app.feature

interface FeatureProvider
