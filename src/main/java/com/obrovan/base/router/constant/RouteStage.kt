/*
 * Declares four route stages in order: pending, parsing, execution, cleanup.
 */
package com.obrovan.base.router.constant

enum class RouteStage {

    PENDING,

    PARSING,

    EXECUTION,

    CLEANUP;

}
