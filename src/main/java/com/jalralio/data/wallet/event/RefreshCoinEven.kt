package com.jalralio.data.wallet.event

import androidx.annotation.Keep

//刷新金币余额
@Keep
class RefreshCoinEven
