/*
 * Carries a requested volume change, an operation value with an optional target location, and
 * checks it in two steps. validatePost requires only that an operation value with a non-empty
 * attribute value is present. allowedOperationValueCheck then takes the operation, which is passed
 * in because no field here holds it, and rejects a value outside that operation's allowed set.
 * Both steps report failure by throwing BadRequestException with a message key and its arguments.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Volume change operation info, will be used in REST API
 */
@XmlRootElement(name = "volumeOperation", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VolumeOperation", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic= true)
public class XmlVolumeOperation implements InputValidationV2 {  

    public static final String OPERATION_VALUE = "operationValue";
    public static final String LOCATION = "location";

    @AvailableFromVersion( 3 )
    @XmlElement(name = "operationValue")
    public XmlEnumVolOperationValue getOperationValue() {
        return operationValue;
    }

    public void setOperationValue(XmlEnumVolOperationValue operationValue) {
        this.operationValue = operationValue;
    }

    @AvailableFromVersion( 3 )
    @XmlElement(name = "location")
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {  
        this.location = location;
    }

    /**
     * Only the operation value is required at this step; location is not looked at here, whatever
     * operation follows.
     */
    @Override
    public void validatePost() throws WebApiException {
        // Null is tested first, so the short-circuit keeps getAttrValue from being called on a
        // null value.
        if (operationValue == null
                || operationValue.getAttrValue().isEmpty()) {
            throw BadRequestException.create( "i18n_webapi_0356", "The {0} is a mandatory attribute.", OPERATION_VALUE );
        }
    }

    /**
     * Validate the Operation value supplied by user is valid or not for a given operation
     * 
     * @param volumeOperation -
     *                volume operation
     * @param operationValue -
     *                supplied by user
     * @throws BadRequestException -
     *                 if operation value supplied by user is not supported
     */
    public void allowedOperationValueCheck( final XmlEnumVolOperation volumeOperation, 
                                            final XmlEnumVolOperationValue operationValue) 
        throws BadRequestException {

        // Every listed case fills the set, and the default case throws, so the set is never null
        // when contains is reached.
        HashSet<String> allowedOperationValues = null;

        // Switching on a null volumeOperation throws NullPointerException before any set is built.
        switch ( volumeOperation ) {

        case VO_CHANGE_MODE:
            // For example, with VO_CHANGE_MODE a value whose XML form is the appendable, read-only
            // or recyclable one passes, while VOV_SCAN_NEEDED fails with i18n_webapi_0457.
            allowedOperationValues = new HashSet<String>( Arrays.asList( 
                    XmlEnumVolOperationValue.VOV_MODE_APPENDABLE.getXmlValue(),
                    XmlEnumVolOperationValue.VOV_MODE_READONLY.getXmlValue(), 
                    XmlEnumVolOperationValue.VOV_MODE_RECYCLABLE.getXmlValue() ) );
            break;
        case VO_MARK_SCAN:
            allowedOperationValues = new HashSet<String>( Arrays.asList( 
                    XmlEnumVolOperationValue.VOV_SCAN_NEEDED.getXmlValue(),
                    XmlEnumVolOperationValue.VOV_SCAN_NOT_NEEDED.getXmlValue() ) );
            break;
        case VO_RECYCLE:
            allowedOperationValues = new HashSet<String>( Arrays.asList( 
                    XmlEnumVolOperationValue.VOV_RECYCLE_AUTO.getXmlValue(),
                    XmlEnumVolOperationValue.VOV_RECYCLE_MANUAL.getXmlValue() ) );
            break;
        // These three operations take no real value, so VOV_NONE is the only one they accept.
        case VO_CHANGE_LOCATION:
        case VO_REMOVE_FROM_FILE_INDEX:
        case VO_REMOVE_FROM_MEDIA_INDEX:
            allowedOperationValues = new HashSet<String>( Arrays.asList( 
                    XmlEnumVolOperationValue.VOV_NONE.getXmlValue() ) );
            break;
        // Any operation constant not listed above is rejected outright with i18n_webapi_0456.
        default:
            throw BadRequestException.create( "i18n_webapi_0456", "Operation not supported.");
        }

        // Values are compared by their XML strings, not by enum identity, and a null
        // operationValue throws NullPointerException here. The message embeds the whole set as
        // HashSet's string form, whose element order is not fixed.
        if ( !allowedOperationValues
                .contains( operationValue.getXmlValue() ) ) {
            throw BadRequestException.create( "i18n_webapi_0457", "For operation {0}, allowed operation values are : {1}.", volumeOperation.getXmlValue(), allowedOperationValues);
        }

    }

    /** defined operation */
    private XmlEnumVolOperationValue operationValue;

    /** name of location to which the volume to be moved */
    private String location;
    
}
