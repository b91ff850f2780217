package tv.agama.emp.client;

public final class R
{
    private R()
    {

    }
}
