/*
 * Exposes CRUD over options under sec/local/config/options, delegating every call to the injected
 * option control service. Creates answer 201, reads and updates answer 200 with the service's
 * wrapper as the body, and deletes answer an empty 204. The controller keeps no state of its own
 * apart from the service reference.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.server.service.OptionControlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Controller for CRUD options
 */
@Controller
@RequestMapping("sec/local/config/options")
public class OptionController {
    private final OptionControlService _optionControlService;

    @Autowired
    public OptionController(OptionControlService optionControlService) {
        // Refusing a null service at construction makes broken wiring fail at startup rather than
        // on the first request.
        if (optionControlService == null) {
            throw new IllegalArgumentException("optionControlService cannot be null");
        }

        _optionControlService = optionControlService;
    }

    @RequestMapping(method = RequestMethod.POST)
    @ResponseStatus(HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<AuthOption> createOption(@RequestBody AuthOption permission) {
        // The deserialized body is passed through unchanged; the controller assigns no id and
        // fills no fields.
        return _optionControlService.createOption(permission);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthOption> findOption(@PathVariable("id") Long id) {
        // An id path segment that is not a valid long, such as 12x, fails Spring's conversion, and
        // the service is not called.
        return _optionControlService.getOptionById(id);
    }

    @RequestMapping(method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthOptionContainer> findAllOptions() {
        return _optionControlService.getAllOptions();
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthOption> updateOptionById(@PathVariable("id") Long id, @RequestBody AuthOption option) {
        // The path id and the body travel separately to the service; nothing here reconciles them.
        return _optionControlService.updateOptionById(id, option);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteOption(@PathVariable("id") Long id) {
        _optionControlService.deleteOptionById(id);
    }
}
