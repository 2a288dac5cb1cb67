package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;

/**
 * Data access interface for configuration options
 */
public interface OptionDao {

	Long createOptionReturnId(AuthOption option);

    AuthOption createOption(AuthOption option);

	/**
	 * Retrieves an instance of {@link AuthOption} by option id
	 * 
	 * @param  	optionId
	 * @return 	an instance of {@link AuthOption}
	 */
	AuthOption getOptionById(Long optionId);
	/**
	 * Retrieves an instance of {@link AuthOption}  by  name
	 * 
	 * @param 	name of option
	 * @return 	an instance of {@link AuthOption} 
	 */
	AuthOption getOptionByName(String name);
	

    /**
	 * List all options
	 * 
	 * @return an instance of {@link AuthOptionContainer}
	 */

	AuthOptionContainer getAllOptions();

    /**
	 * Updates an instance of {@link AuthOption} by  optionId
     *
	 * @param  	the updated instance of {@link AuthOption}
     */

    AuthOption updateOptionById(Long optionId, AuthOption option);
	/**
	 * Removes an instance of {@link AuthOption} by  optionId
	 * 
	 * @param  	optionId
	 *
	 */

	void deleteOptionById(Long optionId);
}
