/*
 * Callback contract with a single method that receives a possibly null AuthBean.
 */
package app.auth.bridge

import com.jalralio.feature.login.base.base.AuthBean

interface AuthCallback { fun onAuth(b: AuthBean?) }
