// Stand-in name: Compose's ComposableLambdaImpl, the project's e0.c_2 (key, block, tracked).
package lambdas

typealias TrackedLambda = e0.c_2
