package com.valrelia.core.base.advanced
