package app.blockoptions;

/**
 * Converts between a custom object and a BlockOptionModel.
 */
public interface ObjectConverter {
    /**
     * The parameter is typed Object, so implementations must cast to their own type.
     */
    BlockOptionModel toModel (Object object);
    Object fromModel (BlockOptionModel blockOptionModel);
}
