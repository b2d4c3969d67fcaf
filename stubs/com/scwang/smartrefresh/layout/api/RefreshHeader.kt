// Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh), which no registry serves here.
package com.scwang.smartrefresh.layout.api

interface RefreshHeader : RefreshInternal
