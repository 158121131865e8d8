/*
 * Builder entry for media selection: from wraps an activity or fragment in an IContainer held
 * weakly, and choose hands this startup with the MIME types to a new SelectionCreator. Call from
 * before choose, otherwise getStartup returns null.
 */
package com.alvito.maxstore.lib.matisse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alvito.maxstore.lib.matisse.replace.ContainerFactory
import com.alvito.maxstore.lib.matisse.replace.IContainer
import com.zhihu.matisse.MimeType

import java.lang.ref.WeakReference

/**
 * 持有选择容器并创建SelectionCreator
 */
class MatisseStartup {

    /**
     * Held weakly, so getStartup returns null once the container has been collected.
     */
    private var mContainer: WeakReference<IContainer>? = null

    fun from(activity: FragmentActivity): MatisseStartup {
        mContainer = WeakReference<IContainer>(ContainerFactory.create(activity))
        return this
    }

    fun from(fragment: Fragment): MatisseStartup {
        mContainer = WeakReference<IContainer>(ContainerFactory.create(fragment))
        return this
    }

    fun choose(mimeTypes: Set<MimeType>?): SelectionCreator {
        // This public path passes media type exclusivity as true.
        return choose(this, mimeTypes, true)
    }

    private fun choose(
        startup: MatisseStartup,
        mimeTypes: Set<MimeType>?,
        mediaTypeExclusive: Boolean
    ): SelectionCreator {
        return SelectionCreator(startup, mimeTypes!!, mediaTypeExclusive)
    }

    fun getStartup(): IContainer? {
        return mContainer?.get()
    }

}
