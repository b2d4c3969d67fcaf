// Stand-in for YY EVA's animation config (com.yy.yyeva), which no registry serves. The code only
// passes it through to its logs.
package com.yy.yyeva

class EvaAnimConfig
