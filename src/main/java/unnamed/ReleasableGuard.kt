package unnamed

internal class ReleasableGuard(private val resource: ComposeSessionBase)
{
    /**
     * A val that stays false, so checkResource never skips its body.
     */
    private val released = false
    
    fun checkResource()
    {
        // Only evaluates the resource's class; nothing else happens
        if (!released) resource::class
    }
}
