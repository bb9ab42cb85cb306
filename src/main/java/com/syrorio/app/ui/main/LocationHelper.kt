package com.syrorio.app.ui.main

class LocationHelper() {

    /**
     * One value shared process-wide. It restarts at 0 with each new process.
     */
    companion object {
        // 选择的是谁
        var location = 0
    }

}
